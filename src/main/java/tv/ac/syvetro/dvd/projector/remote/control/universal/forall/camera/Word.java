/*
 * Holds a text label with an optional image resource id and an optional target class. The id
 * defaults to -1, which hasImage treats as "no image", so Words built by the text-only or
 * text-and-class constructor report no image. The class stays null when only text is given.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

public class Word {
    private static final int No_Image_Provided = -1;
    private String mText;
    private Class mClassName;
    private int mImageResourceId = No_Image_Provided;

    public Word(String text) {
        mText = text;
    }

    public Word(String text, int imageResourceId, Class className) {
        mText = text;
        mImageResourceId = imageResourceId;
        mClassName = className;
    }

    public Word(String text, Class className) {
        mText = text;
        mClassName = className;
    }

    public String getmText() {
        return mText;
    }

    public Class retrieveClassName() {
        return mClassName;
    }

    public int getImageResourceId() {
        return mImageResourceId;
    }

    public boolean hasImage(){
        return mImageResourceId != No_Image_Provided;
    }

}
