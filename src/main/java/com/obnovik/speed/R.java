package com.obnovik.speed;

public final class R {
}
