/*
 * Connects Glide's generated-module hook to the app's own module. Option setup, component
 * registration and the manifest-parsing choice all go to one YourAppGlideModule, which is created
 * together with this object.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import billing.GlideRequestManager;

import java.util.Collections;
import java.util.Set;

import logo.maker.text.everything.YourAppGlideModule;

/**
 * The class that Glide looks up by name: hands it the app's module and the generated request manager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final YourAppGlideModule appGlideModule = new YourAppGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set keeps every library module, so none is skipped at registration.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every request manager Glide builds is a GlideRequestManager, so Glide.with returns that
        // type, as PremActivityTest checks.
        return GlideRequestManager::new;
    }
}
