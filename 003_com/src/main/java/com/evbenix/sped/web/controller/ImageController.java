/*
 * Lazily loads the system and client image files and their padding from the locator factory,
 * caching each in a static field so every instance shares the value loaded on first use. Each
 * getter is synchronized and checks its field for null before asking the factory. A null answer is
 * not cached, so the next call asks again. Top and left padding share one cached Point per image.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.locator.LocatorFactory;

import java.awt.Point;
import java.io.File;

/**
 * Classe de controle para as imagens do sistema e do cliente.
 * 
 */
public class ImageController {
	
	private static File SYSTEM_IMAGE = null;
	
	private static Point SYSTEM_PADDING = null;
	
	private static File CLIENT_IMAGE = null;
	
	private static Point CLIENT_PADDING = null;
	
	public synchronized File getSystemImage() throws ControllerException {
		
		if ( SYSTEM_IMAGE == null ) {
			SYSTEM_IMAGE = LocatorFactory.getFactory().getSystemImage();
		}
		
		return SYSTEM_IMAGE;
		
	}
	
	public synchronized File getClientImage() throws ControllerException {
		
		if ( CLIENT_IMAGE == null ) {
			CLIENT_IMAGE = LocatorFactory.getFactory().getClientImage();
		}
		
		return CLIENT_IMAGE;
		
	}
	
	/**
	 * Top padding is read from the Point's x coordinate and left padding from y. Whichever of the
	 * two getters runs first loads the shared Point.
	 */
	public synchronized int getSystemImagePaddingTop() throws ControllerException {
		
		if ( SYSTEM_PADDING == null ) {
			SYSTEM_PADDING = LocatorFactory.getFactory().getSystemImagePadding();
		}
		
		return SYSTEM_PADDING.x;
		
	}
	
	public synchronized int getSystemImagePaddingLeft() throws ControllerException {
		
		if ( SYSTEM_PADDING == null ) {
			SYSTEM_PADDING = LocatorFactory.getFactory().getSystemImagePadding();
		}
		
		return SYSTEM_PADDING.y;
		
	}
	
	public synchronized int getClientImagePaddingTop() throws ControllerException {
		
		if ( CLIENT_PADDING == null ) {
			CLIENT_PADDING = LocatorFactory.getFactory().getClientImagePadding();
		}
		
		return CLIENT_PADDING.x;
		
	}
	
	public synchronized int getClientImagePaddingLeft() throws ControllerException {
		
		if ( CLIENT_PADDING == null ) {
			CLIENT_PADDING = LocatorFactory.getFactory().getClientImagePadding();
		}
		
		return CLIENT_PADDING.y;
		
	}

}
