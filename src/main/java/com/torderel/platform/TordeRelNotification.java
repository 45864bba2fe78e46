/*
 * Empty deprecated subclass of Notification that adds no fields or behavior.
 */
package com.torderel.platform;

import android.app.Notification;

@Deprecated
public class TordeRelNotification extends Notification {
}
