/*
 * Resolves which message resource to show for a Throwable. It checks an exception-to-resource
 * mapping first and falls back to the default message id. It also holds an image id, an optional
 * EventBus (the default bus when unset), a title and an enabled flag that disable() clears.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Log;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.util.ExceptionToResourceMapping;

public class ErrorMessageResolver
{
	public final Resources resources;
	public final int defaultMessageResId;
	public final int imageResId;
	public EventBus customMessage;
	public String title;
	public final ExceptionToResourceMapping mapping;
	public boolean enabled = true;

	public ErrorMessageResolver(Resources resources, int imageResId, int defaultMessageResId)
	{
		this.resources = resources;
		this.imageResId = imageResId;
		this.defaultMessageResId = defaultMessageResId;
		mapping = new ExceptionToResourceMapping();
	}

	/**
	 * Returns this so several mappings can be chained after construction.
	 */
	public ErrorMessageResolver addMapping(Class<? extends Throwable> clazz, int messageResId)
	{
		mapping.addMapping(clazz, messageResId);
		return this;
	}

	public void disable()
	{
		enabled = false;
	}

	public EventBus getCustomMessage()
	{
		// With no bus set, callers share the global default EventBus instance.
		return customMessage != null ? customMessage : EventBus.getDefault();
	}

	public int getMessageResId(Throwable throwable)
	{
		// Null means no mapped class matched the throwable.
		Integer messageResId = mapping.mapThrowable(throwable);
		
		if (messageResId != null)
			return messageResId;
		
		String s = EventBus.TAG;
		Log.d(s, "No specific message ressource ID found for " + throwable);
		// Every unmapped throwable resolves to the id given at construction.
		return defaultMessageResId;
	}
	
	public Class<?> exceptionClass;
	public int messageId;
	
	public void setMessageId(int messageId)
	{
		this.messageId = messageId;
	}
	
	public void setExceptionClass(Class<?> exceptionClass)
	{
		this.exceptionClass = exceptionClass;
	}
	
	public void setCustomMessage(EventBus customMessage)
	{
		this.customMessage = customMessage;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
}
