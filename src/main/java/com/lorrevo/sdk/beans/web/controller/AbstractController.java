/*
 * Base for controllers that gives each subclass a logger named after its runtime class.
 */
package com.lorrevo.sdk.beans.web.controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractController implements IController {

    protected final Logger logger = LoggerFactory.getLogger(getClass());
}
