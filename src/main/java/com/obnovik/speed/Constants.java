/*
 * Final class that declares no members and so provides no values.
 */
package com.obnovik.speed;

public final class Constants {
}
