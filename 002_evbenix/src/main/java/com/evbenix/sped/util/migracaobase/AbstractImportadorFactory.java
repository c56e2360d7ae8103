/*
 * Builds one importer per kind of migrated data and returns each through the IImportador
 * interface. Every builder takes a sobrescrever flag. The factory is reached through a static slot
 * that setInstance fills and getInstance reads, so callers must install an instance first. Two
 * builders locate their importer class by name at run time rather than through an import. They
 * declare Exception, because the class may be missing or may fail to construct.
 */
package com.evbenix.sped.util.migracaobase;

import com.evbenix.sped.util.migracaobase.importadores.IImportador;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorCancelamento;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorConfigGeral;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorDenegada;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorDocEntrada;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorDocSaida;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorDocSaidaExtendido;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorEmitente;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorEvento;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorFila;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorInutilizacao;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorUsuario;

public class AbstractImportadorFactory 
{
    /**
     * Null until setInstance is called; a later call swaps the factory seen by all callers of
     * getInstance.
     */
    private static AbstractImportadorFactory instance;

    public static void setInstance(AbstractImportadorFactory factory)
    {
        instance = factory;
    }

    public static AbstractImportadorFactory getInstance()
    {
        return instance;
    }

    public IImportador getImportadorCancelamento(boolean sobrescrever)
    {
        return new ImportadorCancelamento(sobrescrever);
    }

    public IImportador getImportadorEmitente(boolean sobrescrever)
    {
        return new ImportadorEmitente(sobrescrever);
    }

    public IImportador getImportadorConfiguracaoGeral(boolean sobrescrever)
    {
        return new ImportadorConfigGeral();
    }

    public IImportador getImportadorDocEntrada(boolean sobrescrever)
    {
        return new ImportadorDocEntrada(sobrescrever);
    }

    public IImportador getImportadorDocSaida(boolean sobrescrever)
    {
        return new ImportadorDocSaida(sobrescrever);
    }

    public IImportador getImportadorDocSaidaExtendido(boolean sobrescrever)
    {
        return new ImportadorDocSaidaExtendido();
    }

    public IImportador getImportadorInutilizacao(boolean sobrescrever)
    {
        return new ImportadorInutilizacao(sobrescrever);
    }

    public IImportador getImportadorFila(boolean sobrescrever)
    {
        return new ImportadorFila(sobrescrever);
    }

    public IImportador getImportadorUsuario(boolean sobrescrever)
    {
        return new ImportadorUsuario(sobrescrever);
    }

    public IImportador getImportadorB2B(boolean sobrescrever) throws Exception
    {
        // Class.forName throws ClassNotFoundException when this class is not on the classpath, and
        // the caller receives that exception.
        final Class<?> cls = Class.forName("com.evbenix.portal.migracao.ImportadorPortalB2B");
        // Boolean.TYPE selects a constructor with a primitive boolean parameter; sobrescrever is
        // boxed for newInstance and unboxed again on the way in.
        return (IImportador) cls.getConstructor(Boolean.TYPE).newInstance(sobrescrever);
    }

    public IImportador getImportadorGuardian(boolean sobrescrever) throws Exception
    {
        final Class<?> cls = Class.forName("com.evbenix.guardian.migracao.ImportadorGuardian");
        // Same lookup as getImportadorB2B: it needs a public constructor taking a primitive
        // boolean, or getConstructor throws NoSuchMethodException.
        return (IImportador) cls.getConstructor(Boolean.TYPE).newInstance(sobrescrever);
    }

    public IImportador getImportadorEvento(boolean sobrescrever)
    {
        return new ImportadorEvento(sobrescrever);
    }

    public IImportador getImportadorDenegada(boolean sobrescrever)
    {
        return new ImportadorDenegada(sobrescrever);
    }
}
