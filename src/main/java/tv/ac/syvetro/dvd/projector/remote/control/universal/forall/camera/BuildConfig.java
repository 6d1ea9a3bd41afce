package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.3";
}
