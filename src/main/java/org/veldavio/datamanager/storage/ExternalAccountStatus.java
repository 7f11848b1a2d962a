/*
 * The two states an external account can be in, pending or verified.
 */
package org.veldavio.datamanager.storage;

public enum ExternalAccountStatus {
    Pending, Verified;
}
