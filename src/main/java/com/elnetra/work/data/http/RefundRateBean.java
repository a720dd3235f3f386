/*
 * Empty final class: no fields, methods or constructors beyond the default.
 */
package com.elnetra.work.data.http;

public final class RefundRateBean {
}
