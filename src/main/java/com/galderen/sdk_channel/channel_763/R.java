package com.galderen.sdk_channel.channel_763;

public final class R {
    private R() {
    }
}
