/*
 * Wraps an Android Context so that its Resources, assets and theme come from a replacement
 * Resources object. The replacement is VectorEnabledTintResources when that class reports it
 * should be used, and d8 otherwise. The static wrap method first decides whether wrapping applies
 * at all. It then reuses a wrapper already built for the same base context, found in a
 * lock-guarded static list of weak references, before it creates a new one. Theme calls use a
 * theme copied from the base context when the vector resources are chosen, and otherwise fall
 * through to the base context.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VectorEnabledTintResources;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ResourcesContextWrapper extends ContextWrapper {
   private static final Object instanceLock = new Object();
   /**
    * Created lazily on the first wrap and read or changed only while holding instanceLock. The
    * weak references let unused wrappers be garbage collected, and cleared slots are pruned on
    * later calls.
    */
   private static ArrayList<WeakReference<ResourcesContextWrapper>> wrappers;
   private final Resources wrappedResources;
   private final Resources.Theme wrappedTheme;

   private ResourcesContextWrapper(@NonNull Context base) {
      super(base);
      if (VectorEnabledTintResources.shouldBeUsed()) {
         this.wrappedResources = new VectorEnabledTintResources(this, base.getResources());
         this.wrappedTheme = this.wrappedResources.newTheme();
         // Copying the base theme keeps the styles already applied to the base context.
         this.wrappedTheme.setTo(base.getTheme());
      } else {
         this.wrappedResources = new d8(this, base.getResources());
         // A null theme makes getTheme and setTheme defer to the base context.
         this.wrappedTheme = null;
      }
   }

   /**
    * Refuses a context that is already a wrapper, or whose resources are already either
    * replacement type, so wrappers never nest. On API 21 and later it wraps only when
    * VectorEnabledTintResources should be used.
    */
   private static boolean shouldWrap(@NonNull Context context) {
      return !(context instanceof ResourcesContextWrapper)
              && !(context.getResources() instanceof d8)
              && !(context.getResources() instanceof VectorEnabledTintResources)
              && (Build.VERSION.SDK_INT < 21 || VectorEnabledTintResources.shouldBeUsed());
   }

   public static Context wrap(@NonNull Context context) {
      if (!shouldWrap(context)) {
         return context;
      } else {
         synchronized (instanceLock) {
            if (wrappers == null) {
               wrappers = new ArrayList<>();
            } else {
               // Walking backwards means each removal does not shift the indexes still to be
               // visited.
               for (int i = wrappers.size() - 1; i >= 0; --i) {
                  WeakReference<ResourcesContextWrapper> ref = wrappers.get(i);
                  if (ref == null || ref.get() == null) {
                     wrappers.remove(i);
                  }
               }

               for (int i = wrappers.size() - 1; i >= 0; --i) {
                  WeakReference<ResourcesContextWrapper> ref = wrappers.get(i);
                  ResourcesContextWrapper wrapper = ref != null ? (ResourcesContextWrapper) ref.get() : null;
                  // Compares base contexts by identity, so wrapping the same context twice returns
                  // the same wrapper while it is still alive.
                  if (wrapper != null && wrapper.getBaseContext() == context) {
                     return wrapper;
                  }
               }
            }

            ResourcesContextWrapper wrapper = new ResourcesContextWrapper(context);
            wrappers.add(new WeakReference<>(wrapper));
            return wrapper;
         }
      }
   }

   @Override
   public AssetManager getAssets() {
      return this.wrappedResources.getAssets();
   }

   @Override
   public Resources getResources() {
      return this.wrappedResources;
   }

   @Override
   public Resources.Theme getTheme() {
      return this.wrappedTheme == null ? super.getTheme() : this.wrappedTheme;
   }

   @Override
   public void setTheme(int resId) {
      if (this.wrappedTheme == null) {
         super.setTheme(resId);
      } else {
         // With force set to true, applyStyle overrides attributes already set on the wrapped
         // theme instead of replacing the theme.
         this.wrappedTheme.applyStyle(resId, true);
      }

   }
}
