package media;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * The page that receives a picture picked from the system gallery (a content uri) and adds it to
 * its selection, as MultiActionHandler's gallery result does.
 */
public interface UploadPresenter {

    /** Builds the media entry for a picked uri (given as a string). */
    LocalMedia createItem(String uri);

    /**
     * Adds the entry to the selection; 0 means it was added, any other value that it was refused
     * (limit reached, wrong type).
     */
    int addItem(LocalMedia item, boolean fromCamera);

    /** Hands the current selection on to the page's result. */
    void refreshList();

    /** Nothing was picked or the entry was refused: leaves the picker empty-handed. */
    void showEmpty();
}
