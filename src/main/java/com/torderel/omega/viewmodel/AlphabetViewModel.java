/*
 * Declares an abstract, empty base for ViewModel subclasses.
 */
package com.torderel.omega.viewmodel;

import android.arch.lifecycle.ViewModel;

public abstract class AlphabetViewModel extends ViewModel{

}
