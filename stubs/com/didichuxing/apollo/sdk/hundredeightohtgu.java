// Stand-in for the remote toggle SDK (outside code): the toggle type under its shrunk name.
package com.didichuxing.apollo.sdk;

public interface hundredeightohtgu extends IToggle {
}
