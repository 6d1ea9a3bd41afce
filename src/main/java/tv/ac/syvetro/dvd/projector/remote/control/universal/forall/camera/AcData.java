/*
 * Holds one remote button's name, an int frequency and a pattern string, set only in the
 * constructor and read back through getters with no setters.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

class AcData {

    private String mButtonName;
    private int mFrequancy;
    private String mPattern;

    AcData(String buttonName, int frequancy,String pattern) {
        mButtonName=buttonName;
        mFrequancy = frequancy;

        mPattern=pattern;
    }

    public String getmButtonName() {
        return mButtonName;
    }

    public int getmFrequancy() {
        return mFrequancy;
    }

    public String getmPattern() {
        return mPattern;
    }
}
