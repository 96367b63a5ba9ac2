/*
 * Empty class with no fields or methods; only its type exists.
 */
package com.talroza.app_v2.entities.debug;

public class NetworkDebugInfo {

}
