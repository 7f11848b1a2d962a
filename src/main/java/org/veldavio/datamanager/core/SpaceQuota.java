package org.veldavio.datamanager.core;

/**
 * The space left in a quota; a negative value means unknown.
 */
public interface SpaceQuota {
    public long getQuotaRemainingSpace();

    public void setQuotaRemainingSpace(long quotaRemainingSpace);
}
