package com.evbenix.sped.util.migracaobase.importadores;

import java.io.InputStream;

/**
 * Interface que indica a necessidade de implementação de um importador de
 * dados.
 *
 */
public interface IImportador {

    /**
     * Realiza a importação de dados através de um arquivo XML.
     *
     * @param os Arquivo XML a ser importado.
     */
    void importar(InputStream os);
}
