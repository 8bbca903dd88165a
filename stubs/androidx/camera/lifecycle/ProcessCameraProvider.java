package androidx.camera.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import standin.camera.CameraDevices;

/**
 * CameraX stand-in: binds use cases to the device chosen by the selector (standin.camera.CameraDevices)
 * for a lifecycle; they are unbound by unbindAll or when that lifecycle is destroyed. Binding with no
 * such device throws IllegalArgumentException, as CameraX does.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // The future is already complete, so get never waits and each listener runs at once, while
        // CameraX's future completes only after its initialisation.
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return INSTANCE;
            }

            @Override
            public ProcessCameraProvider get(long timeout, @NonNull java.util.concurrent.TimeUnit unit) {
                return INSTANCE;
            }
        };
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.unbind();
        }
        bound.clear();
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalStateException("The lifecycle is destroyed");
        }
        int lensFacing = selector.getLensFacing();
        if (!CameraDevices.isConnected(lensFacing)) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        // Here use cases are bound with no check, so one already bound to another lifecycle is
        // rebound and listed twice in bound; CameraX throws IllegalArgumentException for that
        // case.
        for (UseCase useCase : group.getUseCases()) {
            useCase.bind(lensFacing);
            bound.add(useCase);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                for (UseCase useCase : group.getUseCases()) {
                    useCase.unbind();
                    bound.remove(useCase);
                }
            }
        });
        return () -> on -> CameraDevices.setTorch(lensFacing, on);
    }
}
