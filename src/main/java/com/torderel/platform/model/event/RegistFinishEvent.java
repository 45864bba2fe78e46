/*
 * Marker event with no fields, so only its type carries the signal to the receiver.
 */
package com.torderel.platform.model.event;

public class RegistFinishEvent {
}
