package com.torderel.omega.viewmodel;

import android.arch.lifecycle.n;

/**
 * Abstract with no members of its own, so subclasses supply all state and behaviour.
 */
public abstract class AlphabetViewModel extends n{

}
