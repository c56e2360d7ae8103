/*
 * Adds no data change. convert runs every earlier conversion and reloads the properties, and
 * getVersao yields this step's own decoded value.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.Main;

import unnamed.StringDecoder;

public class Converter1_2_8_2 extends Converter1_2_8_1
{
  @Override
  protected String getVersao()
  {
    return StringDecoder.decode("");
  }

  @Override
  public void convert(String versao)
    throws Exception
  {
    super.convert(versao);
    Main.reloadProperties();
  }
}
