package ats.in.dolphinrfidLiveWebKLA1.ats.multiread;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the handheld's RFID reader device, which is not available here. The tags "in the
 * field" are the lines of the text file named by the system property rfid.tags.file, one EPC a
 * line, read again at every read: a single read gets them one at a time in turn, an inventory
 * round gets them all. No file, or an empty one, means no tag in the field.
 */
public class RfidReader {
    public static final String TAGS_FILE_PROPERTY = "rfid.tags.file";
    public static final String[] READERS = {"Tag file reader (stand-in)"};
    private int next;

    public List<String> readAll() {
        List<String> tags = new ArrayList<String>();
        String file = System.getProperty(TAGS_FILE_PROPERTY);
        if (file == null) {
            return tags;
        }
        try {
            for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    tags.add(line.trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tags;
    }

    /**
     * The next tag in the field, or null when there is none.
     */
    public String readOne() {
        List<String> tags = readAll();
        return tags.isEmpty() ? null : tags.get(next++ % tags.size());
    }
}
