package ats.in.dolphinrfidLiveWebKLA1.andy.live.view.physicalAssetSearch;

import android.util.SparseArray;

import java.util.ArrayList;

import ats.in.dolphinrfidLiveWebKLA1.andy.bean.AssetDetailsForIssueReceive;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.UserModel;

/**
 * Hands lists between screens inside the process: a screen stores a list and puts only the
 * returned code in its result Intent, and the caller takes the list back by that code.
 */
public class ResultIPC {
    private static ResultIPC instance;
    private int sync;
    private final SparseArray<ArrayList<AssetDetailsForIssueReceive>> largeData = new SparseArray<>();
    private final SparseArray<ArrayList<UserModel>> userModels = new SparseArray<>();

    public static synchronized ResultIPC get() {
        if (instance == null) {
            instance = new ResultIPC();
        }
        return instance;
    }

    public synchronized int setLargeData(ArrayList<AssetDetailsForIssueReceive> data) {
        largeData.put(++sync, data);
        return sync;
    }

    public synchronized ArrayList<AssetDetailsForIssueReceive> getLargeData(int request) {
        return largeData.get(request);
    }

    public synchronized int setUserModels(ArrayList<UserModel> data) {
        userModels.put(++sync, data);
        return sync;
    }

    public synchronized ArrayList<UserModel> getUserModels(int request) {
        return userModels.get(request);
    }
}
