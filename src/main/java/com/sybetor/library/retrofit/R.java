package com.sybetor.library.retrofit;

public final class R {
}
