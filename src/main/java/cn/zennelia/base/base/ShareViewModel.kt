/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package cn.zennelia.base.base

import androidx.lifecycle.ViewModel

class ShareViewModel : ViewModel()
