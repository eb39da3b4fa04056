/*
 * Holds an MlKitContext together with the package names for the custom, translate and base model
 * groups.
 */
package modelfiles;

import com.google.android.gms.common.internal.GmsLogger;

public class ModelFileHelper {
    /**
     * Formats to "com.google.mlkit.custom.models"; the other two follow the same pattern.
     */
    public static final String customModelsPackage = String.format("com.google.mlkit.%s.models", "custom");
    private static final GmsLogger logger = new GmsLogger("ModelFileHelper", "");
    public static final String translateModelsPackage = String.format("com.google.mlkit.%s.models", "translate");
    static final String baseModelsPackage = String.format("com.google.mlkit.%s.models", "base");
    /**
     * The context passed in, kept for the instance's lifetime.
     */
    private final com.google.mlkit.common.sdkinternal.MlKitContext modelStore;

    public ModelFileHelper(com.google.mlkit.common.sdkinternal.MlKitContext modelStore) {
        this.modelStore = modelStore;
    }
}
