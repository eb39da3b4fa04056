package modelfiles;

import k3.i_2;

public class ModelFileHelper {
    public static final String customModelsPackage = String.format("com.google.mlkit.%s.models", new Object[]{"custom"});
    private static final i_2 logger = new i_2("ModelFileHelper", "");
    public static final String translateModelsPackage = String.format("com.google.mlkit.%s.models", new Object[]{"translate"});
    static final String baseModelsPackage = String.format("com.google.mlkit.%s.models", new Object[]{"base"});
    private final i7.i_2 modelStore;

    public ModelFileHelper(i7.i_2 modelStore) {
        this.modelStore = modelStore;
    }
}
