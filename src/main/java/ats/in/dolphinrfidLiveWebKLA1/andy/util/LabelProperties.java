package ats.in.dolphinrfidLiveWebKLA1.andy.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Screen labels, read once from labels.properties beside this class. An unknown key gives the
 * key itself.
 */
public class LabelProperties {
    private static Properties labels;

    public static synchronized String getName(String key) {
        if (labels == null) {
            labels = new Properties();
            try (InputStream in = LabelProperties.class.getResourceAsStream("labels.properties")) {
                labels.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return labels.getProperty(key, key);
    }
}
