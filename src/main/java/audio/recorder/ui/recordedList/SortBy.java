/*
 * Integer codes for the list orders, matched by the fragment's sort switch.
 */
package audio.recorder.ui.recordedList;

public interface SortBy {
    int NEWEST_TO_OLDEST = 0;
    int OLDEST_TO_NEWEST = 1;
    int NAME = 3;
}
