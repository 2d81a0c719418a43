/*
 * Base observable type for data-binding view models; it adds nothing of its own.
 */
package com.torlelia.licai.model;

import android.databinding.BaseObservable;

public class BaseViewModel extends BaseObservable {
}
