/*
 * Empty error type handed to request error callbacks; it holds no data.
 */
package com.brilano.sdk.core.api;

public class AdError {
}
