/*
 * Empty request type that carries no fields or behavior of its own.
 */
package com.ly.core.http.entity;

public class BaseRequest {
}
