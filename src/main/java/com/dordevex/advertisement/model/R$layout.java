package com.dordevex.advertisement.model;

public final class R$layout {
}
