package hr.fenmera.adeokds;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "hr.fenmera.adeokds.com.test";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "AdeoKDScomCloudTest";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "6.00";
  // Fields from product flavor: AdeoKDScom
  public static final String FLAVOR_style = "AdeoKDScom";
  // Fields from product flavor: cloudTest
  public static final String FLAVOR_cloudType = "cloudTest";
}
