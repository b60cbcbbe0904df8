/*
 * Adapts a one-argument function into a LiveData Observer: onChanged passes each value to the
 * function and drops its result.
 */
package com.tellerex.skyworthsound.cyralix.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class CyralixHearingResultsActivitySamObserver(
                      private val function: Function1<Any?, Any?>
                  ) : FunctionAdapter, Observer<Any?> {
                      override fun onChanged(p0: Any?) {
                          function(p0)
                      }

                      /**
                       * Equal only to another object that is both an Observer and a
                       * FunctionAdapter and wraps the same function, so two wrappers of one lambda
                       * compare equal.
                       */
                      override fun equals(other: Any?): Boolean {
                          if (other is Observer<*> && other is FunctionAdapter) {
                              return (
                                      this.functionDelegate == other.functionDelegate
                                      )
                          }
                          return false
                      }

                      /**
                       * Hashes the wrapped function, which keeps hashCode consistent with equals.
                       */
                      override fun hashCode(): Int {
                          return functionDelegate.hashCode()
                      }

                      override fun getFunctionDelegate(): Function<*> = function
                  }
