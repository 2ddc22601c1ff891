/*
 * Declares no members, so it holds nothing to use.
 */
package com.norrono.libs.res;

public final class ResourceBase
{

}
