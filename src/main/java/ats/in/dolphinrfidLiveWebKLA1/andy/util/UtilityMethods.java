/*
 * Small static helpers: a connectivity check, an adapter lookup, and the route to the lite SQL
 * Server database. establishConnection first checks that the server address and database name are
 * saved in preferences and throws DeviceNotRegisteredException if they are not. It then loads the
 * jTDS driver and connects with the saved user and password.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ArrayAdapter;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;

import ats.in.dolphinrfidLiveWebKLA1.andy.customexceptions.DeviceNotRegisteredException;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;

public class UtilityMethods {

    public static boolean checkNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network that exists but is
        // still connecting also returns false.
        return info != null && info.isConnected();
    }

    /**
     * Position of value in the adapter, or -1 when it is not there.
     */
    public static int getIndexfromAdapter(ArrayAdapter<String> adapter, String value) {
        return adapter.getPosition(value);
    }

    /**
     * True when the address and database of the lite server (SQL Server) are saved.
     */
    public static boolean isHavingLiteServerDetails(Context context) {
        // isNotEmpty treats both null and "" as missing, so a cleared field counts as not saved.
        return StringUtils.isNotEmpty(PreferenceConnector.readString(context, "LITE_SERVER_IP", null))
                && StringUtils.isNotEmpty(PreferenceConnector.readString(context, "LITE_SERVER_DB", null));
    }

    /**
     * Opens a JDBC connection to the saved lite server through the jTDS driver.
     */
    public static Connection establishConnection(Context context) throws InstantiationException, IllegalAccessException,
            ClassNotFoundException, SQLException, DeviceNotRegisteredException {
        if (!isHavingLiteServerDetails(context)) {
            throw new DeviceNotRegisteredException("Lite server details are not saved");
        }
        // Loading the class registers the driver with DriverManager before the URL is used.
        Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();
        String url = "jdbc:jtds:sqlserver://" + PreferenceConnector.readString(context, "LITE_SERVER_IP", null)
                + "/" + PreferenceConnector.readString(context, "LITE_SERVER_DB", null);
        return DriverManager.getConnection(url, PreferenceConnector.readString(context, "LITE_SERVER_USER", null),
                PreferenceConnector.readString(context, "LITE_SERVER_PASSWORD", null));
    }
}
