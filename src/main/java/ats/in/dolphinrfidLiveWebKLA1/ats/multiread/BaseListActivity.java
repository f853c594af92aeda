package ats.in.dolphinrfidLiveWebKLA1.ats.multiread;

import android.app.Activity;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ats.in.dolphinrfidLiveWebKLA1.andy.R;

/**
 * Base of the screens that read RFID tags. A single read hands one tag to onSingleRead; a multi
 * read runs inventory rounds until it is started again (or isInventoryRunning is cleared) and
 * hands every tag of each round to actionOnTag. Tags arrive on the main thread.
 */
public abstract class BaseListActivity extends Activity {
    private static final long READ_INTERVAL = 300;
    protected boolean isInventoryRunning;
    protected SoundPool mp;
    protected int mBeep;
    private RfidReader reader;
    private final Handler readerHandler = new Handler(Looper.getMainLooper());

    private final Runnable singleRead = new Runnable() {
        @Override
        public void run() {
            // A read stopped before the reader answered delivers nothing.
            if (isInventoryRunning) {
                isInventoryRunning = false;
                String tagId = reader.readOne();
                if (tagId != null) {
                    onSingleRead(tagId);
                }
            }
        }
    };

    private final Runnable inventoryRound = new Runnable() {
        @Override
        public void run() {
            if (isInventoryRunning) {
                for (String tagId : reader.readAll()) {
                    actionOnTag(tagId);
                }
                readerHandler.postDelayed(this, READ_INTERVAL);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reader = new RfidReader();
        mp = new SoundPool.Builder().setMaxStreams(1).build();
        mBeep = mp.load(this, R.raw.beep, 1);
    }

    @Override
    protected void onDestroy() {
        isInventoryRunning = false;
        readerHandler.removeCallbacksAndMessages(null);
        mp.release();
        super.onDestroy();
    }

    public void startSingleRead() {
        isInventoryRunning = true;
        readerHandler.postDelayed(singleRead, READ_INTERVAL);
    }

    /**
     * Starts continuous reading, or stops it when it is running.
     */
    public void startMultiRead() {
        readerHandler.removeCallbacks(inventoryRound);
        if (isInventoryRunning) {
            isInventoryRunning = false;
            changeButtonLableToStart();
        } else {
            isInventoryRunning = true;
            changeButtonLableToStop();
            readerHandler.postDelayed(inventoryRound, READ_INTERVAL);
        }
    }

    public abstract void onSingleRead(String tagId);

    public abstract void onSingleRead(String tagId, float tagRssi);

    public abstract void onSingleRead(String tagId, String extra1, String extra2, String extra3);

    public abstract void actionOnTag(String tagId);

    public abstract void actionOnTag(String tagId, float tagRssi);

    public abstract void actionOnTag(String tagId, String extra1, String extra2, String extra3);

    public abstract void changeButtonLableToStart();

    public abstract void changeButtonLableToStop();
}
