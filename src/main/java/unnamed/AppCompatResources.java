/*
 * Fetches color state lists and drawables for a Context. On API 23 and later, color lists come
 * straight from the framework. On older releases, color lists are looked up in a per-Context cache
 * and inflated from XML on a miss. A cached entry is kept only while the resources' Configuration
 * still equals the one it was inflated under. Drawables are always passed to
 * ResourceManagerInternal.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

@SuppressLint("RestrictedAPI")
public final class AppCompatResources
{
	private static final String TAG = "AppCompatResources";
	
	/**
	 * One reusable TypedValue per thread, so checking a resource's type doesn't allocate each
	 * time.
	 */
	private static final ThreadLocal<TypedValue> TYPED_VALUE_HOLDER;
	/**
	 * Weak keys let a Context's entries go once the Context is no longer strongly held; each inner
	 * SparseArray maps a resource id to its cached entry.
	 */
	private static final WeakHashMap<Context, SparseArray<CacheEntry>> CACHE;
	/**
	 * Guards every read and write of CACHE, since neither WeakHashMap nor SparseArray is
	 * synchronized.
	 */
	private static final Object LOCK;

	public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int colorResId)
	{
		int s = Build.VERSION.SDK_INT;
		// The framework resolves themed color lists itself from API 23, so the cache path below
		// only runs on older releases.
		if(s >= 23)
			return context.getColorStateList(colorResId);
		else
		{
			ColorStateList csl = getCachedColorStateList(context, colorResId);
			
			if(csl != null)
				return csl;
			else
			{
				csl = inflateColorStateList(context, colorResId);
				
				if(csl != null)
				{
					cacheColorStateList(context, colorResId, csl);
					
					return csl;
				}
				
				// Reached when inflation returned null, either for a plain color value or after an
				// XML failure; the framework result is not cached.
				return ContextCompat.getColorStateList(context, colorResId);
			}
		}
	}
	
	@Nullable
	public static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawableResId)
	{
		return ResourceManagerInternal.get().getDrawable(context, drawableResId);
	}
	
	private static void cacheColorStateList(@NonNull Context context, @ColorRes int resId, @NonNull ColorStateList csl)
	{
		synchronized (LOCK)
		{
			SparseArray<CacheEntry> entries = AppCompatResources.CACHE.get(context);
			
			if (entries == null)
			{
				entries = new SparseArray<>();
				AppCompatResources.CACHE.put(context, entries);
			}
			
			// The configuration is stored with the list so a later lookup under a different
			// configuration discards it.
			entries.append(resId, new CacheEntry(csl, context.getResources().getConfiguration()));
		}
	}

	@Nullable
	private static ColorStateList getCachedColorStateList(@NonNull Context context, @ColorRes int resId)
	{
		synchronized (LOCK)
		{
			SparseArray<CacheEntry> entries = AppCompatResources.CACHE.get(context);
			
			if ((entries != null) && (entries.size() > 0))
			{
				CacheEntry entry = entries.get(resId);
				
				if (entry != null)
				{
					// A cached entry is only valid for the configuration it was inflated with
					if (entry.configuration.equals(context.getResources().getConfiguration()))
						return entry.colorStateList;
					
					// The stale entry is dropped so the caller inflates and caches a fresh one.
					entries.remove(resId);
				}
			}
		}
		
		return null;
	}
	
	@NonNull
	private static TypedValue getThreadTypedValue()
	{
		TypedValue tv = TYPED_VALUE_HOLDER.get();
		
		if (tv == null)
		{
			tv = new TypedValue();
			TYPED_VALUE_HOLDER.set(tv);
		}
		
		return tv;
	}
	
	private static boolean isColorResource(@NonNull Context context, @ColorRes int resId)
	{
		Resources r = context.getResources();
		TypedValue value = getThreadTypedValue();
		r.getValue(resId, value, true);
		// Both calls return the same thread-local object, so this tests whether the resolved type
		// lies in 28..31, the TypedValue color-integer range; a literal such as #FF0000 resolves
		// there and has no XML.
		return getThreadTypedValue().type >= 28 && value.type <= 31;
	}
	
	@Nullable
	private static ColorStateList inflateColorStateList(Context context, int resId)
	{
		// A plain color has no XML to parse, and null hands the id to the framework fallback.
		if (isColorResource(context, resId))
			return null;
		else
		{
			Resources r = context.getResources();
			XmlResourceParser parser = r.getXml(resId);
			
			try
			{
				return ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
			}
			catch (Exception e)
			{
				Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
			}
			finally
			{
				// The parser is closed on success and on failure.
				parser.close();
			}
			
			return null;
		}
	}
	
	private AppCompatResources() { }
	
	/**
	 * Pairs an inflated list with the Configuration that was current when it was inflated.
	 */
	public static class CacheEntry
	{
		public final ColorStateList colorStateList;
		public final Configuration configuration;
		
		public CacheEntry(@NonNull ColorStateList csl, @NonNull Configuration config)
		{
			this.colorStateList = csl;
			this.configuration = config;
		}
	}
	
	static
	{
		TYPED_VALUE_HOLDER = new ThreadLocal<>();
		CACHE = new WeakHashMap<>(0);
		LOCK = new Object();
	}
}
