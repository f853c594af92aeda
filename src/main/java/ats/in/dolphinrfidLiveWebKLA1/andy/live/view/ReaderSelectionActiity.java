/*
 * Shows the reader names from RfidReader.READERS as a single-choice list and checks the saved
 * READER_ID in advance. A tap stores the tapped position and finishes with RESULT_OK. The saved
 * value is an index into READERS, so reordering that array changes which reader a stored id refers
 * to.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.live.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;
import ats.in.dolphinrfidLiveWebKLA1.ats.multiread.RfidReader;

/**
 * Lists the RFID readers; a tap saves the choice as READER_ID and returns.
 */
public class ReaderSelectionActiity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Select Reader");
        ListView lvReaders = new ListView(this);
        lvReaders.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvReaders.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, RfidReader.READERS));
        // -1 means no choice was saved. A stored index beyond the current array length is ignored,
        // and nothing is checked.
        int readerId = PreferenceConnector.readInteger(this, "READER_ID", -1);
        if (readerId >= 0 && readerId < RfidReader.READERS.length) {
            lvReaders.setItemChecked(readerId, true);
        }
        lvReaders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreferenceConnector.writeInteger(ReaderSelectionActiity.this, "READER_ID", position);
                Toast.makeText(ReaderSelectionActiity.this, RfidReader.READERS[position] + " selected", Toast.LENGTH_SHORT).show();
                // Only a tap sets RESULT_OK. Leaving with Back returns the default RESULT_CANCELED
                // and keeps the old READER_ID.
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(lvReaders);
    }
}
