/*
 * Adds no migration of its own. convert runs the inherited chain and then reloads the properties,
 * and getVersao returns this class's decoded value.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.Main;

import unnamed.StringDecoder;

public class Converter1_2_6 extends Converter1_2_5
{
  @Override
  public void convert(String versao)
    throws Exception
  {
    super.convert(versao);
    Main.reloadProperties();
  }

  @Override
  protected String getVersao()
  {
    return StringDecoder.decode("");
  }
}
