package com.soltetia.cartoon.launch;

import android.app.Application;
import android.view.WindowManagerGlobal;
import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.soltetia.cartoon.common.image.ImagePipelineConfigFactory;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.inject.Named;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy;

/**
 * The Robolectric environment of every test here (chosen through META-INF/services): the app starts as Android starts
 * its process, with the manifest's content providers created before Application.onCreate. That is how androidx.startup's
 * InitializationProvider attaches ProcessLifecycleOwner, whose events ManhuarenApplication's ApplicationObserver and
 * AppOpenAdManager observe. Robolectric leaves providers out of tests because each test starts a new application in the
 * same class loader; so before each start the per-process state those libraries keep in statics is put back to what a
 * fresh process has.
 */
public class ProcessStartEnvironment extends AndroidTestEnvironment {

    /** names this environment to Robolectric's sandbox factory */
    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(ProcessStartEnvironment.class);
        }
    }

    public ProcessStartEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                                   ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        setInstallContentProviders(true);
    }

    @Override
    public void setUpApplicationState(String tmpDirName, ConfigurationStrategy.Configuration configuration,
                                      AndroidManifest appManifest) {
        try {
            freshProcess();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.setUpApplicationState(tmpDirName, configuration, appManifest);
        javaImageMemory();
    }

    /**
     * the windows the test left shown (its screens and dialogs) are taken away as at the end of a process: a picture
     * or answer that comes in for one of them later then asks no frame of the next test's main thread, which would
     * lay it out before that test's app exists
     */
    @Override
    public void resetState() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        super.resetState();
    }

    /**
     * Fresco's native memory chunks need its libimagepipeline, which is built for Android devices only: the app's own
     * pipeline config, built again for this app as a fresh process builds it, takes Fresco's Java memory chunks
     * instead, and Fresco starts again on it before the first screen opens (without the pipeline it keeps in a static)
     */
    private static void javaImageMemory() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            set(null, ImagePipelineConfigFactory.class, "pipelineConfig", null);
            set(ImagePipelineConfigFactory.getPipelineConfig(app), "memoryChunkType", MemoryChunkType.BUFFER_MEMORY);
            set(null, ImagePipelineFactory.class, "sImagePipeline", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Fresco.shutDown();
        Fresco.initialize(app, ImagePipelineConfigFactory.getPipelineConfig(app));
    }

    /** ProcessLifecycleOwner with no activity counted and no event sent, androidx.startup with nothing initialised */
    private static void freshProcess() throws ReflectiveOperationException {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        set(owner, "startedCounter", 0);
        set(owner, "resumedCounter", 0);
        set(owner, "pauseSent", true);
        set(owner, "stopSent", true);
        set(owner, "handler", null);
        set(owner, "registry", new LifecycleRegistry(owner));
        set(null, AppInitializer.class, "sInstance", null);
        Field initialized = LifecycleDispatcher.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
        // the app's big-data agent: no upload loop running (an earlier app's would post on to the logger's address,
        // which this app's ApplicationObserver sets to the default outside one before a test can point it), no
        // queued events, no VIP state read yet
        set(null, HttpAgent.class, "running", false);
        set(null, HttpAgent.class, "pendingLogs", null);
        set(null, HttpAgent.class, "vipBean", null);
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        set(target, target.getClass(), name, value);
    }

    private static void set(Object target, Class<?> c, String name, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
