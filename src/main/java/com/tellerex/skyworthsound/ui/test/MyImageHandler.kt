package com.tellerex.skyworthsound.ui.test

import com.fluid.afm.handler.ImageHandler

/**
 * Image handler handed to AFMInitializer for images in markdown text.
 */
class MyImageHandler : ImageHandler
