package unnamed;

import android.content.res.Resources;
import android.util.Log;

/**
 * Maps an exception class to a message resource, with a default when no mapping matches.
 */
public class ErrorMessageResolver
{
	public final Resources resources;
	public final int defaultMessageResId;
	public final int imageResId;
	public MessageBus customMessage;
	public String title;
	public final ErrorResourceMapping mapping;
	public boolean enabled = true;

	public ErrorMessageResolver(Resources resources, int imageResId, int defaultMessageResId)
	{
		this.resources = resources;
		this.imageResId = imageResId;
		this.defaultMessageResId = defaultMessageResId;
		mapping = new ErrorResourceMapping();
	}

	/**
	 * Returns this so several mappings can be chained.
	 */
	public ErrorMessageResolver addMapping(Class<? extends Throwable> clazz, int messageResId)
	{
		mapping.add(clazz, messageResId);
		return this;
	}

	public void disable()
	{
		enabled = false;
	}

	public MessageBus getCustomMessage()
	{
		// Falls back to the shared default bus when none was set.
		return customMessage != null ? customMessage : MessageBus.getDefault();
	}

	public int getMessageResId(Throwable throwable)
	{
		// A null result means no mapping exists, so the default message id is used.
		Integer messageResId = mapping.find(throwable);
		
		if (messageResId != null)
			return messageResId;
		
		String s = MessageBus.TAG;
		Log.d(s, "No specific message ressource ID found for " + throwable);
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
	
	public void setCustomMessage(MessageBus customMessage)
	{
		this.customMessage = customMessage;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
}
