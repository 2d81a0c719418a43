/*
 * Base observable type for data-binding beans; it adds nothing of its own.
 */
package com.torlelia.licai.model;

import android.databinding.BaseObservable;

public class BaseBean extends BaseObservable {
}
