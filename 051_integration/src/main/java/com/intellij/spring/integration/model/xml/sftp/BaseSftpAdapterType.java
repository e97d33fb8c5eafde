package com.intellij.spring.integration.model.xml.sftp;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;

/**
 * An SFTP channel adapter.
 */
public interface BaseSftpAdapterType extends BaseAdapterType, ChannelAdapterDomSpringBean {
}
