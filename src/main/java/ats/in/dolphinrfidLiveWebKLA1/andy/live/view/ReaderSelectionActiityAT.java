package ats.in.dolphinrfidLiveWebKLA1.andy.live.view;

/**
 * Reader selection on AT911 handhelds, opened for a result.
 */
public class ReaderSelectionActiityAT extends ReaderSelectionActiity {
}
