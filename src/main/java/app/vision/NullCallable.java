package app.vision;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

/** A Callable that returns null. */
public final class NullCallable implements Callable {
  /**
   * There are no fields, so one shared instance serves every caller.
   */
  public static final NullCallable INSTANCE = new NullCallable();

  private NullCallable() {}

  @Override
  public final Object call() throws Exception {
    // Reads a static field of MobileVisionBase; the value itself is not used. The field is
    // synthetic, so javac reaches it only by reflection.
    int ignored = MobileVisionBase.class.getField("zza").getInt(null);
    return null;
  }
}
