package com.prirara.publiclib.pub_utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**      
 * CommonHandler
 */
public abstract class CommonHandler<T> extends Handler
{
	/**
	 * 弱引用对象
	 */
	private WeakReference<T> reference = null;

	/**
	 * 构造器
	 * 
	 * @param obj
	 *            引用对象
	 */
	public CommonHandler(T obj)
	{
		// Held weakly so queued messages do not keep the owner alive.
		reference = new WeakReference<T>(obj);
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// obj is null once the owner has been collected; implementations must check it.
		handleMessage(msg, reference.get());
	}

	/**
	 * 创建的私有处理器对象
	 * 
	 * @param msg
	 *            消息
	 * @param obj
	 *            引用对象
	 */
	public abstract void handleMessage(Message msg, T obj);
}
