/*
 * Gives the NFSe module this municipality's factories: conversion goes through
 * NFSeLencoisPaulistaTypeFactory and cancellation through
 * CancelamentoNFSeLencoisPaulistaTypeFactory. Each call creates a new instance.
 */
package com.evbenix.nfse.lencoispaulista.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.lencoispaulista.cancelamento.CancelamentoNFSeLencoisPaulistaTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeLencoisPaulistaModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeLencoisPaulistaTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return new CancelamentoNFSeLencoisPaulistaTypeFactory();
	}

}
