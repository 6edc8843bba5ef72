package mathias.abstrainingclock;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
